/*
 * Maps one row of the files table: a named file tied to a platform given as text. The key has no
 * generator, so the id must be set before saving. The two-argument constructor sets it to a random
 * UUID.
 */
package recon.server.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.UUID;

@Entity
@Table(name = "files")
public class File {
    @Column(name = "name")
    private String name;
    @Id
    @Column(name = "id")
    private UUID id;

    @Column(name = "platform")
    private String platform;

    public void setName(final String name) {
        this.name = name;
    }

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setPlatform(final String platform) {
        this.platform = platform;
    }

    public String getName() {
        return this.name;
    }

    public UUID getId() {
        return this.id;
    }

    public String getPlatform() {
        return this.platform;
    }

    public File(final String name, final UUID id, final String platform) {
        this.name = name;
        this.id = id;
        this.platform = platform;
    }

    /**
     * JPA requires this constructor. It leaves id null, so set one before saving.
     */
    public File() {
    }

    public File(String name, String platform) {
        this.name = name;
        this.id = UUID.randomUUID();
        this.platform = platform;
    }
}
