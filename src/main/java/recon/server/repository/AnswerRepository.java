/*
 * Spring Data repository for answers. Its derived finders return all answers for a platform,
 * optionally narrowed to one category.
 */
package recon.server.repository;

import java.util.List;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;

import recon.server.model.Answer;

public interface AnswerRepository extends JpaRepository<Answer, UUID> {

    List<Answer> findAllByPlatformid(UUID platformid);
    List<Answer> findAllByPlatformidAndCategoryId(UUID platformid, UUID categoryId);
}
