/*
 * Creates, updates and reads roles together with their per-category permissions. Incoming DTOs
 * carry category and permission ids, which are resolved into entities through CategoryService and
 * PermissionService. Each new CategoryPermission is linked to its role and added to the role's
 * collection before the role is saved. Reads turn roles back into DTOs that carry both the ids and
 * the entities.
 */
package recon.server.service;

import jakarta.persistence.EntityNotFoundException;
import jakarta.transaction.Transactional;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

import recon.server.dto.CategoryPermissionDto;
import recon.server.dto.RoleDto;
import recon.server.model.Category;
import recon.server.model.CategoryPermission;
import recon.server.model.Permission;
import recon.server.model.Role;
import recon.server.repository.RoleRepository;

@Service
public class RoleService {

    @Autowired
    private RoleRepository roleRepository;

    @Autowired
    private CategoryService categoryService;

    @Autowired
    private PermissionService permissionService;
    /**
     * The whole build runs in one transaction. Any unknown category or permission id throws
     * EntityNotFoundException before the role is saved. Each link points at the role and is also
     * added to the role's collection, so both sides agree when the role is saved.
     */
    @Transactional
    public Role createRole(RoleDto roleDto) {
        Role role = new Role();
        role.setName(roleDto.getName());

        roleDto.getCategoryPermissions().forEach(categoryPermissionDto -> {
            CategoryPermission categoryPermission = new CategoryPermission();
            Category category = categoryService.findById(categoryPermissionDto.getCategoryId())
                    .orElseThrow(() -> new EntityNotFoundException("Category not found"));
            Permission permission = permissionService.findById(categoryPermissionDto.getPermissionId())
                    .orElseThrow(() -> new EntityNotFoundException("Permission not found"));

            categoryPermission.setCategory(category);
            categoryPermission.setPermission(permission);
            categoryPermission.setRole(role);

            role.getCategoryPermissions().add(categoryPermission);
        });

        return roleRepository.save(role);
    }


    /**
     * Loads every role and converts each one to a DTO with its category permissions.
     */
    public List<RoleDto> getAllRoles() {
        List<Role> roles = roleRepository.findAll();
        return roles.stream().map(this::convertToDto).collect(Collectors.toList());
    }

    @Transactional
    public Role updateRole(String roleName, RoleDto roleDto) {
        // The role is looked up by its current name, which the DTO may then change; an unknown
        // name throws EntityNotFoundException.
        Role role = roleRepository.findByName(roleName)
                .orElseThrow(() -> new EntityNotFoundException("Role not found"));

        role.setName(roleDto.getName());

        // Duplicate entries are dropped by pair. SimpleEntry compares by key and value, so add
        // returns false on a repeat and the filter rejects it. For example, id pairs (A, W), (A,
        // W), (A, R) give two links, since only the second pair repeats.
        Set<Map.Entry<UUID, UUID>> seenCategoryPermissions = new HashSet<>(); // Gebruik Set van Map.Entry

        Set<CategoryPermission> newCategoryPermissions = roleDto.getCategoryPermissions().stream()
                .filter(cpDto -> seenCategoryPermissions.add(new AbstractMap.SimpleEntry<>(cpDto.getCategoryId(), cpDto.getPermissionId())))
                .map(cpDto -> {
                    Category category = categoryService.findById(cpDto.getCategoryId())
                            .orElseThrow(() -> new EntityNotFoundException("Category not found"));
                    Permission permission = permissionService.findById(cpDto.getPermissionId())
                            .orElseThrow(() -> new EntityNotFoundException("Permission not found"));

                    CategoryPermission cp = new CategoryPermission();
                    cp.setCategory(category);
                    cp.setPermission(permission);
                    cp.setRole(role);

                    return cp;
                })
                .collect(Collectors.toSet());

        // The existing collection is emptied and refilled in place rather than replaced, so the
        // role keeps the same collection object while its contents become exactly the new links.
        role.getCategoryPermissions().clear();
        role.getCategoryPermissions().addAll(newCategoryPermissions);

        return roleRepository.save(role);
    }

    private RoleDto convertToDto(Role role) {
        RoleDto dto = new RoleDto();
        dto.setId(role.getId()); // Set the ID
        dto.setName(role.getName());
        dto.setCategoryPermissions(role.getCategoryPermissions().stream()
                .map(this::convertCategoryPermissionToDto)
                .collect(Collectors.toList()));
        return dto;
    }
    private CategoryPermissionDto convertCategoryPermissionToDto(CategoryPermission categoryPermission) {
        CategoryPermissionDto dto = new CategoryPermissionDto();
        // A link without a category or permission yields a null id rather than an exception.
        dto.setCategoryId(categoryPermission.getCategory() != null ? categoryPermission.getCategory().getId() : null);
        dto.setPermissionId(categoryPermission.getPermission() != null ? categoryPermission.getPermission().getId() : null);
        dto.setCategory(categoryPermission.getCategory());
        dto.setPermission(categoryPermission.getPermission());
        return dto;
    }

    public Optional<Role> findById(UUID roleId) {
        return roleRepository.findById(roleId);
    }
    /**
     * Answers 200 with the role's DTO when the name exists, and otherwise an empty 404.
     */
    public ResponseEntity<RoleDto> getRoleByName(String roleName) {
        Optional<Role> foundRole = roleRepository.findByName(roleName);
        if (foundRole.isPresent()) {
            RoleDto roleDto = convertToDto(foundRole.get());
            return ResponseEntity.ok(roleDto);
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
