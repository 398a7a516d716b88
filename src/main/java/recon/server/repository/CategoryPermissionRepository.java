/*
 * Spring Data repository for CategoryPermission rows keyed by UUID, with only the inherited CRUD
 * methods.
 */
package recon.server.repository;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;

import recon.server.model.CategoryPermission;

public interface CategoryPermissionRepository extends JpaRepository<CategoryPermission, UUID> {
}
