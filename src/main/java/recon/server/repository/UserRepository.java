/*
 * Spring Data repository for users, with lookups by email and password, by email alone, and by id.
 */
package recon.server.repository;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

import recon.server.model.User;

@Repository
public interface UserRepository extends JpaRepository<User, UUID> {

    User findByEmailAndPassword(String email, String password);
    Optional<User> findUserByEmail(String email);
    User[] findAllByOrderByIdAsc();
    @Override
    Optional<User> findById(UUID id);
    /**
     * This is a derived delete, so it needs an active transaction to run.
     */
    void deleteByEmail(String email);

}
