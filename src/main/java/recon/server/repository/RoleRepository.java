/*
 * Spring Data repository for roles. findByName wraps the role with that exact name in an Optional,
 * which is empty if no such role exists.
 */
package recon.server.repository;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

import recon.server.model.Role;

@Repository
public interface RoleRepository extends JpaRepository<Role,UUID> {
    Optional<Role> findByName(String name);



}
