/*
 * Builds the application's one filter chain: no CSRF protection, no HTTP session, and JwtFilter
 * inserted before the username-password filter so the context is set before authorization.
 * Unauthenticated requests get a bare 401 status instead of a login redirect. Role checks finer
 * than "authenticated" come from the method security enabled here.
 */
package recon.server.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

import recon.server.service.JWTService;
import recon.server.service.UserService;

/**
 * Stateless token security: only the login is open, and the controllers' @PreAuthorize checks hold.
 */
@Configuration
@EnableMethodSecurity
public class SecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, JWTService jwtService, UserService userService) throws Exception {
        // Matchers apply in order, so the login POST and /error stay open before anyRequest
        // demands authentication. Keeping /error open stops error responses from being turned into
        // 401s. Because sessions are stateless, every request must carry its own token.
        return http
                .csrf(csrf -> csrf.disable())
                .sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .authorizeHttpRequests(requests -> requests
                        .requestMatchers(HttpMethod.POST, "/api/v1/user/login").permitAll()
                        .requestMatchers("/error").permitAll()
                        .anyRequest().authenticated())
                .exceptionHandling(exceptions -> exceptions.authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)))
                .addFilterBefore(new JwtFilter(jwtService, userService), UsernamePasswordAuthenticationFilter.class)
                .build();
    }
}
