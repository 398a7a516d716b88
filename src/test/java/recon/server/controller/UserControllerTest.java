/*
 * Checks login, token handling and user administration. A valid admin token opens a protected
 * endpoint, while a wrong password, no token or a malformed token are refused. Only an admin may
 * list, create and delete users or read roles and permissions, and an editor is refused each of
 * these.
 */
package recon.server.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import recon.server.ApiTest;
import recon.server.model.User;

class UserControllerTest extends ApiTest {

    @Test
    void loginGivesTokenThatOpensProtectedEndpoints() throws Exception {
        perform(adminToken(), get("/api/v1/record")).andExpect(status().isOk());
    }

    @Test
    void wrongPasswordOrMissingOrBadTokenIsRefused() throws Exception {
        // Calls mockMvc directly to send a request with no token at all.
        mockMvc.perform(post("/api/v1/user/login").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"email\":\"admin@recon.local\",\"password\":\"wrong\"}"))
                .andExpect(status().isUnauthorized());
        mockMvc.perform(get("/api/v1/record")).andExpect(status().isUnauthorized());
        // A malformed token gets the same 401 as a missing one.
        perform("invalid", get("/api/v1/record")).andExpect(status().isUnauthorized());
    }

    @Test
    void adminListsAndDeletesUsersOthersAreRefused() throws Exception {
        String admin = adminToken();
        // The user is stored directly rather than through the API, so it exists before the list is
        // read.
        User user = saveUser("VIEWER");
        List<String> ids = JsonPath.read(perform(admin, get("/api/v1/user")).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString(), "$[*].id");
        // Ids are compared as strings, and the whole list must be sorted in ascending order.
        assertThat(ids).contains(user.getId().toString()).isSorted();

        // Users are deleted by email, not by id, and the repository confirms the removal.
        perform(admin, delete("/api/v1/user/" + user.getEmail())).andExpect(status().isOk());
        assertThat(userRepository.findUserByEmail(user.getEmail())).isEmpty();

        String editor = tokenForRole("EDITOR");
        perform(editor, get("/api/v1/user")).andExpect(status().isForbidden());
        // The body has no password, yet 403 is expected, so the role check comes before the body
        // is used.
        perform(editor, post("/api/v1/user"), "{\"email\":\"" + UUID.randomUUID() + "\",\"role\":\"ADMIN\"}")
                .andExpect(status().isForbidden());
        perform(editor, delete("/api/v1/user/admin@recon.local")).andExpect(status().isForbidden());
        perform(editor, get("/api/v1/role")).andExpect(status().isForbidden());
        perform(editor, get("/api/v1/permission")).andExpect(status().isForbidden());
    }
}
