/*
 * Describes a role by its id and name, together with the list of category–permission pairings
 * attached to it, as a plain getter-and-setter holder.
 */
package recon.server.dto;

import java.util.List;
import java.util.UUID;

public class RoleDto {

    private UUID id;
    private String name;
    private List<CategoryPermissionDto> categoryPermissions;

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryPermissionDto> getCategoryPermissions() {
        return categoryPermissions;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setCategoryPermissions(List<CategoryPermissionDto> categoryPermissions) {
        this.categoryPermissions = categoryPermissions;
    }
}
