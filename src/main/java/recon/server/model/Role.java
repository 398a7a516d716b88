/*
 * JPA entity for a named role that owns its category permissions. The set is mapped by
 * CategoryPermission.role, so that side writes the role_id column.
 */
package recon.server.model;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "role")
public class Role {

    @Id
    @GeneratedValue(generator = "UUID")
    @GenericGenerator(name = "UUID", strategy = "org.hibernate.id.UUIDGenerator")
    @Column(name = "id")
    private UUID id;

    @Column(name = "name")
    private String name;

    /**
     * With cascade ALL, saving a role saves its links, and orphanRemoval deletes a link's row once
     * it leaves the set. Each link also needs its role set, because the foreign key is written
     * from the link side.
     */
    @OneToMany(mappedBy = "role", cascade = CascadeType.ALL, orphanRemoval = true)
    private Set<CategoryPermission> categoryPermissions = new HashSet<>();

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCategoryPermissions(final Set<CategoryPermission> categoryPermissions) {
        this.categoryPermissions = categoryPermissions;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Set<CategoryPermission> getCategoryPermissions() {
        return this.categoryPermissions;
    }
}
