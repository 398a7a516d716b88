/*
 * Thin service over QuestionRepository. Saving and updating both call save, and listing returns
 * every question. The per-category list asks the repository only for rows whose category matches
 * and whose visibility is true.
 */
package recon.server.service;

import java.util.List;

import org.springframework.stereotype.Service;

import recon.server.model.Question;
import recon.server.repository.QuestionRepository;

/**
 * Service over questions; a category lists only its visible questions.
 */
@Service
public class QuestionService {

    private final QuestionRepository questionRepository;

    public QuestionService(QuestionRepository questionRepository) {
        this.questionRepository = questionRepository;
    }

    public void saveQuestion(Question question) {
        questionRepository.save(question);
    }

    public void updateQuestion(Question question) {
        questionRepository.save(question);
    }

    public List<Question> getAllQuestions() {
        return questionRepository.findAll();
    }

    /**
     * The argument is matched against the question's category field, which holds category text, as
     * the tests send it, rather than an id.
     */
    public List<Question> getByCategory(String category) {
        return questionRepository.getQuestionsByCategoryAndVisibilityIsTrue(category);
    }
}
