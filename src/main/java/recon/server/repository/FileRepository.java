/*
 * Spring Data repository for File rows keyed by UUID, offering only the inherited CRUD operations.
 */
package recon.server.repository;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

import recon.server.model.File;

@Repository
public interface FileRepository extends JpaRepository<File, UUID> {
}
