/*
 * Authenticates each request from a bearer token before Spring Security's authorization checks
 * run. The token's subject email is looked up through UserService, and the resulting UserDetails,
 * with its authorities, is put into the security context. The filter never rejects a request and
 * always passes control on. Requests that still lack authentication are refused later by the entry
 * point configured in SecurityConfig.
 */
package recon.server.config;

import io.jsonwebtoken.JwtException;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.web.filter.OncePerRequestFilter;

import recon.server.service.JWTService;
import recon.server.service.UserService;

/**
 * Reads "Authorization: Bearer <token>" and sets the token's user as authenticated; a missing or
 * invalid token leaves the request unauthenticated.
 */
public class JwtFilter extends OncePerRequestFilter {

    private final JWTService jwtService;
    private final UserService userService;

    public JwtFilter(JWTService jwtService, UserService userService) {
        this.jwtService = jwtService;
        this.userService = userService;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        String authorizationHeader = request.getHeader("Authorization");
        if (authorizationHeader != null && authorizationHeader.startsWith("Bearer ")) {
            try {
                // substring(7) drops the seven characters of "Bearer ". extractEmail checks
                // signature and expiry, so a forged or expired token throws before any user
                // lookup.
                UserDetails user = userService.loadUserByUsername(jwtService.extractEmail(authorizationHeader.substring(7)));
                // Credentials are null because the token already proved identity. The authorities
                // carry the ROLE_ prefix that hasRole checks expect.
                SecurityContextHolder.getContext().setAuthentication(
                        new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
            } catch (JwtException | IllegalArgumentException | UsernameNotFoundException e) {
                // Clearing instead of rethrowing makes a bad token behave like no token: the
                // request continues anonymous and gets 401 only where authentication is required.
                SecurityContextHolder.clearContext();
            }
        }
        filterChain.doFilter(request, response);
    }
}
