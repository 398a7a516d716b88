/*
 * Admin-only endpoints under /api/v1/role for creating, listing, reading and updating roles as
 * RoleDto objects. Each method hands its arguments to RoleService unchanged. Single roles are
 * addressed by name in the path rather than by id.
 */
package recon.server.controller;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import recon.server.dto.RoleDto;
import recon.server.service.RoleService;

@RequestMapping("/api/v1/role")
@RestController
public class RoleController {

    private final RoleService roleService;

    public RoleController(RoleService roleService) {
        this.roleService = roleService;
    }

    /**
     * Void handlers answer 200 with an empty body when the service returns without throwing; a
     * thrown exception decides the status instead.
     */
    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public void postRole(@RequestBody RoleDto roleDto) {
        roleService.createRole(roleDto);
    }

    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public List<RoleDto> getAllRoles() {
        return roleService.getAllRoles();
    }

    /**
     * The service builds the ResponseEntity, so the status for an unknown name is decided there.
     */
    @GetMapping("/{roleName}")
    @PreAuthorize("hasRole('ADMIN')")
    public ResponseEntity<RoleDto> getRoleByName(@PathVariable String roleName) {
        return roleService.getRoleByName(roleName);
    }

    /**
     * The path name selects which role to change; the body carries the values to apply.
     */
    @PutMapping("/{roleName}")
    @PreAuthorize("hasRole('ADMIN')")
    public void putRole(@PathVariable String roleName, @RequestBody RoleDto roleDto) {
        roleService.updateRole(roleName, roleDto);
    }
}
