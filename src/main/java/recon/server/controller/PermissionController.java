/*
 * Exposes a read-only list of all permissions at /api/v1/permission to admins, delegating to
 * PermissionService.
 */
package recon.server.controller;

import java.util.List;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import recon.server.model.Permission;
import recon.server.service.PermissionService;

@RequestMapping("/api/v1/permission")
@RestController
public class PermissionController {

    private final PermissionService permissionService;

    public PermissionController(PermissionService permissionService) {
        this.permissionService = permissionService;
    }

    /**
     * hasRole('ADMIN') matches the authority ROLE_ADMIN, which UserService grants when a user's
     * role is ADMIN. Other authenticated users get 403.
     */
    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public List<Permission> getAllPermissions() {
        return permissionService.findAllPermissions();
    }
}
