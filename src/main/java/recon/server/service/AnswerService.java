/*
 * Wraps the answer repository for reads by platform and category, and for writes. Lookups by
 * category text go through CategoryService to resolve the category id first, and updates merge
 * into the stored answer when one exists.
 */
package recon.server.service;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.stereotype.Service;

import recon.server.model.Answer;
import recon.server.repository.AnswerRepository;

@Service
public class AnswerService {

    private final AnswerRepository answerRepository;
    private final CategoryService categoryService;

    public AnswerService(AnswerRepository repository, CategoryService categoryService) {
        this.answerRepository = repository;

        this.categoryService = categoryService;
    }

    public List<Answer> getAllAnswers(UUID recordId) {
        return answerRepository.findAllByPlatformid(recordId);
    }

    public Optional<Answer> getAnswerById(UUID id) {
        return answerRepository.findById(id);
    }

    public List<Answer> getAnswersByPlatformIdAndCategoryId(UUID platformId, UUID categoryId) {
        return answerRepository.findAllByPlatformidAndCategoryId(platformId, categoryId);
    }

    /**
     * Resolves the category text to its id, then runs the same platform-and-category query as the
     * id-based method, so both return the same answers for a matching category.
     */
    public List<Answer> getAnswersByPlatformIdAndCategoryBody(UUID platformId, String categoryBody) {
        UUID categoryId = categoryService.findIdByCategoryBody(categoryBody);
        System.out.println(categoryId);
        return answerRepository.findAllByPlatformidAndCategoryId(platformId, categoryId);
    }

    public void saveAnswer(Answer answer) {
        answerRepository.save(answer);
    }
    /**
     * Only body and useredited come from the argument; every other stored field is kept, and
     * dateedited becomes today's date. If no answer is stored under that id, the argument is saved
     * as given.
     */
    public void updateAnswer(Answer answer) {
        Optional<Answer> existingAnswer = answerRepository.findById(answer.getId());
        if (existingAnswer.isPresent()) {
            Answer answerToUpdate = existingAnswer.get();

            // Update the fields you want to allow updating
            answerToUpdate.setBody(answer.getBody());
            answerToUpdate.setDateedited(Date.valueOf(LocalDate.now()));
            answerToUpdate.setUseredited(answer.getUseredited());

            // Save the updated entity
            answerRepository.save(answerToUpdate);
        }else{
            answerRepository.save(answer);
            }


    }

}
