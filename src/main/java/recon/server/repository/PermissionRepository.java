/*
 * Spring Data repository for Permission rows keyed by UUID, with no custom queries.
 */
package recon.server.repository;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;

import recon.server.model.Permission;

public interface PermissionRepository extends JpaRepository<Permission, UUID> {

}
