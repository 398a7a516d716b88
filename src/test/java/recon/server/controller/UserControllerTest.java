package recon.server.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import recon.server.ApiTest;

class UserControllerTest extends ApiTest {

    @Test
    void loginGivesTokenThatOpensProtectedEndpoints() throws Exception {
        perform(adminToken(), get("/api/v1/record")).andExpect(status().isOk());
    }

    @Test
    void wrongPasswordOrMissingOrBadTokenIsRefused() throws Exception {
        mockMvc.perform(post("/api/v1/user/login").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"email\":\"admin@recon.local\",\"password\":\"wrong\"}"))
                .andExpect(status().isUnauthorized());
        mockMvc.perform(get("/api/v1/record")).andExpect(status().isUnauthorized());
        perform("invalid", get("/api/v1/record")).andExpect(status().isUnauthorized());
    }
}
