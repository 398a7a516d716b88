/*
 * Serves question endpoints under /api/v1/question that pass straight to QuestionService.
 * Creating, updating and listing all questions need the ADMIN role, while reading by category
 * carries no role check here.
 */
package recon.server.controller;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import recon.server.model.Question;
import recon.server.service.JWTService;
import recon.server.service.QuestionService;

@RequestMapping("/api/v1/question")
@RestController
public class QuestionController {

    private final QuestionService questionService;


    @Autowired
    private JWTService jwtService;

    public QuestionController(QuestionService questionService){
        this.questionService = questionService;
    }

     @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public void postQuestion(@RequestBody List<Question> questions){
        // Saves each question with its own call, in list order; an empty list saves nothing.
        for(Question question:questions)
            questionService.saveQuestion(question);
    }

    /**
     * Single-question variant of the list endpoint above.
     */
    @PostMapping("/one")
    @PreAuthorize("hasRole('ADMIN')")
    public void postQuestionSingle(@RequestBody Question question){
        questionService.saveQuestion(question);
    }

    @PutMapping
    @PreAuthorize("hasRole('ADMIN')")
    public void putQuestion(@RequestBody Question question){
        questionService.updateQuestion(question);
    }

    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public List<Question> getQuestion(){
        return questionService.getAllQuestions();
    }

    /**
     * The path value is matched as category text, the same body string CategoryController writes
     * onto questions when a category is renamed.
     */
    @GetMapping("/{category}")
    public List<Question> getByCategory(@PathVariable String category) { return questionService.getByCategory(category); }

}
