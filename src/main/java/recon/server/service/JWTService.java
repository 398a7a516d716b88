package recon.server.service;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import javax.crypto.SecretKey;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import recon.server.model.User;

/**
 * Signs and reads the login tokens: the subject is the user's email, the claim "id" the user's id.
 */
@Service
public class JWTService {

    @Value("${jwt.secret}")
    private String secret;

    @Value("${jwt.expiration-ms}")
    private long expirationMs;

    /**
     * Expiry is now plus jwt.expiration-ms, so a value of 3600000 gives a one-hour token. The user
     * must already have an id, or getId().toString() throws.
     */
    public String generateToken(User user) {
        return Jwts.builder()
                .subject(user.getEmail())
                .claim("id", user.getId().toString())
                .issuedAt(new Date())
                .expiration(new Date(System.currentTimeMillis() + expirationMs))
                .signWith(getKey())
                .compact();
    }

    public String extractEmail(String token) {
        return extractClaims(token).getSubject();
    }

    /**
     * A claim that is not a UUID string makes UUID.fromString throw IllegalArgumentException.
     */
    public UUID extractID(String token) {
        return UUID.fromString(extractClaims(token).get("id", String.class));
    }

    /**
     * Throws a JwtException when the signature does not match or the token has expired.
     */
    private Claims extractClaims(String token) {
        return Jwts.parser().verifyWith(getKey()).build().parseSignedClaims(token).getPayload();
    }

    /**
     * The key is the UTF-8 bytes of jwt.secret. hmacShaKeyFor rejects fewer than 32 bytes (256
     * bits).
     */
    private SecretKey getKey() {
        return Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
    }
}
