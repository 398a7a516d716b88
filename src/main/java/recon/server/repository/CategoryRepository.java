/*
 * Spring Data repository for categories. findByCategoryBody returns null when no category has that
 * exact text.
 */
package recon.server.repository;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;

import recon.server.model.Category;

public interface CategoryRepository extends JpaRepository<Category, UUID> {
    Category findByCategoryBody(String categoryBody);
}
