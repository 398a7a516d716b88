/*
 * Handles login and admin user management under /api/v1/user. Login is the only endpoint here that
 * SecurityConfig leaves open. It returns the signed token as plain response text, which clients
 * then send back in a Bearer header. Listing, creating and deleting users require the ADMIN role.
 */
package recon.server.controller;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import recon.server.model.User;
import recon.server.service.UserService;

@RequestMapping("/api/v1/user")
@RestController
public class UserController {

    private final UserService userService;

    public UserController(UserService userService) {
        this.userService = userService;
    }

    @PostMapping("/login")
    public ResponseEntity<String> login(@RequestBody User user) {
        String token = userService.login(user.getEmail(), user.getPassword());
        // UserService answers null when no user matches the pair, which becomes 401 with no body.
        if (token == null) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
        }
        return ResponseEntity.ok(token);
    }

    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public User[] getAllUsers() {
        // Users come back ordered by id ascending, as the repository method name requests.
        return userService.findAllUsers();
    }

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public void postUser(@RequestBody User user) {
        userService.saveUser(user);
    }

    @DeleteMapping("/{email}")
    @PreAuthorize("hasRole('ADMIN')")
    public void deleteUser(@PathVariable String email) {
        // Users are deleted by email taken from the path, not by id.
        userService.deleteByEmail(email);
    }
}
