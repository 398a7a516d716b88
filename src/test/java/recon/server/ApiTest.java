package recon.server;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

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
        return mockMvc.perform(post("/api/v1/user/login").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    protected String bearer(String token) {
        return "Bearer " + token;
    }

    protected String adminToken() throws Exception {
        return login("admin@recon.local", "admin");
    }

    /** Saves a new user with this role and answers its token. */
    protected String tokenForRole(String role) throws Exception {
        User user = new User();
        user.setEmail(UUID.randomUUID() + "@test.local");
        user.setPassword("secret");
        user.setRole(role);
        userRepository.save(user);
        return login(user.getEmail(), "secret");
    }
}
