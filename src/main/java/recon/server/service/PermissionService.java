/*
 * Reads permissions and derives a user's category permissions from their custom role.
 */
package recon.server.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import recon.server.model.CategoryPermission;
import recon.server.model.Permission;
import recon.server.model.Role;
import recon.server.model.User;
import recon.server.repository.PermissionRepository;

@Service
public class PermissionService {


    @Autowired
    private PermissionRepository permissionRepository;

    public Optional<Permission> findById(UUID permissionId) {
        return permissionRepository.findById(permissionId);
    }

    /**
     * Returns a new mutable copy of the custom role's category permissions, so callers can change
     * the list without changing the role's collection. A user with no custom role gets an empty,
     * unmodifiable list instead.
     */
    public List<CategoryPermission> getCategoryPermissionsForUser(User user) {
        Role userRole = user.getCustomRole();
        if (userRole != null) {
            return new ArrayList<>(userRole.getCategoryPermissions());
        }
        return List.of();
    }

    public List<Permission> findAllPermissions() {
        return permissionRepository.findAll();
    }

}
