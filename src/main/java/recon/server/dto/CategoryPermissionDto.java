/*
 * Pairs a category with a permission, holding both UUIDs and the full Category and Permission
 * objects. Nothing keeps each id in step with its object, so callers set both halves of each pair
 * themselves.
 */
package recon.server.dto;

import java.util.UUID;

import recon.server.model.Category;
import recon.server.model.Permission;

/**
 * Only the implicit no-arg constructor exists, so all four fields start null until they are set.
 */
public class CategoryPermissionDto {

    private UUID categoryId;
    private UUID permissionId;
    private Category category;
    private Permission permission;

    public UUID getCategoryId() {
        return categoryId;
    }

    public UUID getPermissionId() {
        return permissionId;
    }

    public Category getCategory() {
        return category;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setCategoryId(UUID categoryId) {
        this.categoryId = categoryId;
    }

    public void setPermissionId(UUID permissionId) {
        this.permissionId = permissionId;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }
}
