package recon.server.service;

import java.util.List;
import java.util.UUID;

import org.springframework.stereotype.Service;

import recon.server.model.Answer;
import recon.server.model.Record;

/**
 * Computes a platform's risk score from its answers in the "Risico" category.
 */
@Service
public class RiskScoreService {

    private final AnswerService answerService;
    private final RecordService recordService;

    public RiskScoreService(
            AnswerService service, RecordService recordService) {
        this.answerService = service;

        this.recordService = recordService;
    }

    /**
     * Each answer's digits are parsed as an int and multiplied by ten; for example,
     * bodies "3 leaks." and "2" give 30 + 20 = 50.
     */
    public int calculateRiskScoreByPlatformID(UUID platformID){
        int currentRiskScore = 0;
        List<Answer> riskScoreAnswers = answerService.getAnswersByPlatformIdAndCategoryBody(platformID, "Risico");

        for (int i = 0; i < riskScoreAnswers.size(); i++) {

            /*
            Empty answers are skipped, so the riskscore may be zero for some platforms/records.
             */
            if(riskScoreAnswers.get(i).getBody().isEmpty() || riskScoreAnswers.get(i).getBody().equals("")){

            }else{
                String body = riskScoreAnswers.get(i).getBody();
                System.out.println(body);
                // Dots are dropped like every other non-digit, so a full stop cannot make parseInt throw.
                body = body.replaceAll("[^\\d]", "");
                if (!body.isEmpty()) {
                    int amount = Integer.parseInt(body);
                    // Zero adds nothing to the score.
                    if(amount > 0){
                        currentRiskScore += amount*10;
                    } else{
                        /*
                        no dataleaks
                         */
                    }
                }else{
                    if(body.isEmpty()){
                        currentRiskScore += 0;
                    }
                }
            }
        }
        // The score is set on the record and then passed through updateRecord.
        Record record = recordService.getRecordById(platformID);
        record.setRiskScore(currentRiskScore);
        recordService.updateRecord(record);
        return currentRiskScore;
    }


}
