/*
 * JPA entity for the users table, keyed by a generated UUID. The role field holds a plain role
 * name, which UserService turns into the authority ROLE_ plus that name for hasRole checks.
 * customRole optionally links to a Role entity. UserController also binds this class from JSON
 * request bodies.
 */
package recon.server.model;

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
@Table(name = "users")
public class User {

    @Id
    @GeneratedValue(generator = "UUID")
    @GenericGenerator(name = "UUID", strategy = "org.hibernate.id.UUIDGenerator")
    @Column(name = "id")
    private UUID id;

    @Column(name = "email")
    private String email;

    @Column(name = "password")
    private String password;

    /**
     * A bare name such as ADMIN, EDITOR or VIEWER, as the tests use. It must not include the ROLE_
     * prefix, since UserService adds it.
     */
    @Column(name = "role")
    private String role;

    /**
     * Many users may share one Role. The join column uses the default nullable mapping, so a user
     * can have no custom role.
     */
    @ManyToOne
    @JoinColumn(name = "custom_role_id")
    private Role customRole;

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setRole(final String role) {
        this.role = role;
    }

    public void setCustomRole(final Role customRole) {
        this.customRole = customRole;
    }

    public UUID getId() {
        return this.id;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPassword() {
        return this.password;
    }

    public String getRole() {
        return this.role;
    }

    public Role getCustomRole() {
        return this.customRole;
    }
}
