/*
 * Base for integration tests that start the full application with MockMvc against a separate
 * PostgreSQL database, going through the real security chain. Helpers log in through the login
 * endpoint, so every token is a real signed JWT. saveUser writes users straight to the repository,
 * so a test can get a token for any role. Rows are not rolled back between tests, so tests use
 * random UUIDs to avoid clashing with earlier data.
 */
package recon.server;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import recon.server.model.User;
import recon.server.repository.UserRepository;

/**
 * Runs the whole application against the test database; tests log in through the real endpoint.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:postgresql://localhost:5432/recon_test")
@AutoConfigureMockMvc
public abstract class ApiTest {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected UserRepository userRepository;

    protected String login(String email, String password) throws Exception {
        // The JSON is built by concatenation, so email and password must not contain quotes. The
        // expected 200 fails the test on a refused login. The response body is the token text.
        return mockMvc.perform(post("/api/v1/user/login").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    protected String adminToken() throws Exception {
        // Relies on an admin user with these credentials already existing in the test database.
        return login("admin@recon.local", "admin");
    }

    /** Saves a new user with this role and the password "secret". */
    protected User saveUser(String role) {
        User user = new User();
        // A random local part keeps each email unique across runs, since saved users remain.
        user.setEmail(UUID.randomUUID() + "@test.local");
        user.setPassword("secret");
        user.setRole(role);
        return userRepository.save(user);
    }

    protected String tokenForRole(String role) throws Exception {
        // Saves a fresh user with the role and logs in with the shared password to return its
        // token.
        return login(saveUser(role).getEmail(), "secret");
    }

    protected ResultActions perform(String token, MockHttpServletRequestBuilder request) throws Exception {
        // Sends the token with the Bearer prefix that JwtFilter looks for.
        return mockMvc.perform(request.header("Authorization", "Bearer " + token));
    }

    protected ResultActions perform(String token, MockHttpServletRequestBuilder request, String json) throws Exception {
        return perform(token, request.contentType(MediaType.APPLICATION_JSON).content(json));
    }
}
