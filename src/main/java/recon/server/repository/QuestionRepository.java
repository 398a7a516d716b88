/*
 * Spring Data repository for questions. The derived query returns visible questions whose category
 * text exactly equals the argument.
 */
package recon.server.repository;

import java.util.List;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

import recon.server.model.Question;

@Repository
public interface QuestionRepository extends JpaRepository<Question, UUID> {
    List<Question> getQuestionsByCategoryAndVisibilityIsTrue(String category);
}
