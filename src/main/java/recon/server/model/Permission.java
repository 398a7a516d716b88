/*
 * JPA entity for the permission table: a UUID key and a name.
 */
package recon.server.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.UUID;

@Entity
@Table(name = "permission")
public class Permission {

    /**
     * No generator here, so ids come from the caller or from rows already in the table.
     */
    @Id
    @Column(name = "id")
    private UUID id;

    @Column(name = "name")
    private String name;

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
