/*
 * Link entity tying a role to a permission within one category, so a role can hold a different
 * permission per category. Its id is generated on persist. The role side is hidden from Jackson,
 * so serializing a Role's links does not loop back into the role.
 */
package recon.server.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "category_permission")
public class CategoryPermission {

    /**
     * Hibernate's UUID generator fills this on persist, so new links need no id.
     */
    @Id
    @GeneratedValue(generator = "UUID")
    @GenericGenerator(name = "UUID", strategy = "org.hibernate.id.UUIDGenerator")
    @Column(name = "id")
    private UUID id;

    @ManyToOne
    @JoinColumn(name = "category_id")
    private Category category;

    @ManyToOne
    @JoinColumn(name = "permission_id")
    private Permission permission;

    @ManyToOne
    @JoinColumn(name = "role_id")
    @JsonIgnore
    private Role role;

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setCategory(final Category category) {
        this.category = category;
    }

    public void setPermission(final Permission permission) {
        this.permission = permission;
    }

    public void setRole(final Role role) {
        this.role = role;
    }

    public UUID getId() {
        return this.id;
    }

    public Category getCategory() {
        return this.category;
    }

    public Permission getPermission() {
        return this.permission;
    }

    public Role getRole() {
        return this.role;
    }
}
