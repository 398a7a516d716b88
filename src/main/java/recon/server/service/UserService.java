package recon.server.service;

import jakarta.transaction.Transactional;

import java.util.List;

import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

import recon.server.model.User;
import recon.server.repository.UserRepository;

/**
 * Loads users by email for the security filter, with the authority ROLE_ and the user's role,
 * logs users in, and lists, saves and deletes users.
 */
@Service
public class UserService implements UserDetailsService {

    private final UserRepository userRepository;
    private final JWTService jwtService;

    public UserService(UserRepository userRepository, JWTService jwtService) {
        this.userRepository = userRepository;
        this.jwtService = jwtService;
    }

    /**
     * The email serves as the username. An unknown email throws UsernameNotFoundException, which
     * JwtFilter catches. The one authority is ROLE_ plus the stored role, so ADMIN gives
     * ROLE_ADMIN and a null role gives ROLE_null.
     */
    @Override
    public UserDetails loadUserByUsername(String email) {
        User user = userRepository.findUserByEmail(email)
                .orElseThrow(() -> new UsernameNotFoundException("User not found"));
        return new org.springframework.security.core.userdetails.User(user.getEmail(), user.getPassword(),
                List.of(new SimpleGrantedAuthority("ROLE_" + user.getRole())));
    }

    /**
     * Answers a token, or null when no user has this email and password.
     */
    public String login(String email, String password) {
        User user = userRepository.findByEmailAndPassword(email, password);
        return user == null ? null : jwtService.generateToken(user);
    }

    /**
     * Users come back as an array, ordered by id.
     */
    public User[] findAllUsers() {
        return userRepository.findAllByOrderByIdAsc();
    }

    public void saveUser(User user) {
        userRepository.save(user);
    }

    /**
     * A derived delete query needs a transaction; without one, Spring Data throws.
     */
    @Transactional
    public void deleteByEmail(String email) {
        userRepository.deleteByEmail(email);
    }
}
