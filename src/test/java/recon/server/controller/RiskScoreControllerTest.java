/*
 * Checks that the risk score of a platform is computed from its answers in the "Risico" category
 * and written back to the record. The category, a record without a score and three answers are
 * created first, then the score is read both from the risk-score endpoint and from the stored
 * record.
 */
package recon.server.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import recon.server.ApiTest;

class RiskScoreControllerTest extends ApiTest {

    /** The one category "Risico" of the test database. */
    private static final String RISICO = "00000000-0000-0000-0000-0000000000a1";

    @Test
    void scoreAddsTenPerCountedRiskAndIsStored() throws Exception {
        String token = adminToken();
        UUID platform = UUID.randomUUID();
        // Posting the fixed category may meet one that already exists, so the status is not
        // checked.
        perform(token, post("/api/v1/category/v2"), "{\"id\":\"" + RISICO + "\",\"categoryBody\":\"Risico\"}");
        perform(token, post("/api/v1/record"), "{\"id\":\"" + platform + "\",\"platformName\":\"risk-" + platform + "\"}");
        StringBuilder answers = new StringBuilder("[");
        for (String body : new String[] {"3 leaks.", "2", ""}) {
            // A comma is added before every element after the first, because the buffer holds more
            // than "[" only once one element is in.
            answers.append(answers.length() > 1 ? "," : "").append("{\"platformid\":\"").append(platform)
                    .append("\",\"categoryId\":\"").append(RISICO).append("\",\"body\":\"").append(body).append("\"}");
        }
        perform(token, post("/api/v1/answer/multiple"), answers + "]");

        // The expected 50 matches 3 + 2 = 5 counted risks at ten each. The empty answer adds
        // nothing.
        perform(token, get("/api/v1/riskscore/" + platform)).andExpect(content().string("50"));
        // The same value must be stored on the record, not only returned.
        perform(token, get("/api/v1/record/" + platform)).andExpect(jsonPath("$.riskScore").value(50));
    }
}
