/*
 * Serves REST endpoints under /api/v1/answer that create, update and read answers through
 * AnswerService. Creating single or batched answers needs the ADMIN or EDITOR role. Each update
 * first stamps the answer with the user id that JWTService extracts from the request's bearer
 * token. It then saves the answer and has RecordService refresh the time record keyed by that
 * answer's platform id, so every edit also touches its record.
 */
package recon.server.controller;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import recon.server.model.Answer;
import recon.server.service.AnswerService;
import recon.server.service.JWTService;
import recon.server.service.RecordService;
import recon.server.service.UserService;

@RequestMapping("/api/v1/answer")
@RestController
public class AnswerController {


    @Autowired
    private JWTService jwtService;


    @Autowired
    private UserService userService;

    private final AnswerService answerService;
    private final RecordService recordService;

    public AnswerController(AnswerService service, RecordService recordService) {
        this.answerService = service;
        this.recordService = recordService;
    }


    /**
     * Saves the answer exactly as sent; unlike the PUT paths, no editor id is set here.
     */
    @PostMapping
    @PreAuthorize("hasAnyRole('ADMIN', 'EDITOR')")
    public void postAnswer(@RequestBody Answer answer){
        answerService.saveAnswer(answer);
    }

    @PutMapping
    public void putAnswer(@RequestBody Answer answer, HttpServletRequest request){
        // Drops the first seven characters, the length of "Bearer ", and hands the rest to
        // extractID so the answer records who edited it.
        answer.setUseredited(jwtService.extractID(request.getHeader("Authorization").substring(7)));
        answerService.updateAnswer(answer);
        // Runs only after updateAnswer returns, so an update that throws leaves the record time
        // unchanged.
        recordService.updateTimeRecord(answer.getPlatformid());
    }

    @PostMapping("multiple")
    @PreAuthorize("hasAnyRole('ADMIN', 'EDITOR')")
    public void postAnswers(@RequestBody Answer[] answers){
        // Each answer is saved in its own call; an empty array saves nothing.
        for(Answer answer : answers){
            answerService.saveAnswer(answer);
        }
    }

    @PutMapping("multiple")
    public void putAnswers(@RequestBody Answer[] answers, HttpServletRequest request){
        String authorizationHeader = request.getHeader("Authorization");
        String jwt = null;

        // When the header is absent or lacks the "Bearer " prefix, jwt stays null and is still
        // passed to extractID.
        if (authorizationHeader != null && authorizationHeader.startsWith("Bearer "))
            jwt = authorizationHeader.substring(7);

        // The id is extracted once and applied to every answer in the batch.
        UUID id = jwtService.extractID(jwt);

        for(Answer answer: answers){
            answer.setUseredited(id);
            answerService.updateAnswer(answer);
            // Called once per answer, so a batch of three answers on one platform refreshes that
            // record three times.
            recordService.updateTimeRecord(answer.getPlatformid());
        }
    }

    @GetMapping("id/{id}")
    public Optional<Answer> getAnswerById(@PathVariable UUID id){
        return answerService.getAnswerById(id);
    }

    @GetMapping("/{recordId}")
    public List<Answer> getAllAnswers(@PathVariable UUID recordId){return answerService.getAllAnswers(recordId);}

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed id, before the service is
     * called.
     */
    @GetMapping("/byCategory/{platformId}/{categoryId}")
    public List<Answer> getAllByPlatformIdAndCategoryId(@PathVariable String platformId, @PathVariable String categoryId){return answerService.getAnswersByPlatformIdAndCategoryId(UUID.fromString(platformId), UUID.fromString(categoryId));}
}
