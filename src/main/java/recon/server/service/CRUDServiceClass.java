/*
 * Generic CRUD service over a JpaRepository keyed by UUID. Create and update both go through save,
 * while getAll and delete pass straight through. get serializes the found entity with the injected
 * ObjectMapper, so the response carries JSON bytes and an explicit content type.
 */
package recon.server.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Shared CRUD base over one repository; get answers the stored entity as JSON bytes.
 */
public class CRUDServiceClass<T, R extends JpaRepository<T, UUID>> implements CRUDService<T> {

    protected final R repository;

    @Autowired
    private ObjectMapper objectMapper;

    public CRUDServiceClass(R repository) {
        this.repository = repository;
    }

    @Override
    public void create(T object) {
        // save inserts or merges depending on whether the entity is new, so create and update
        // behave alike.
        repository.save(object);
    }

    @Override
    public ResponseEntity<byte[]> get(UUID id) {
        // A missing id gives 404 with no body. A serialization failure is rethrown unchecked
        // because the lambda cannot throw the checked exception.
        return repository.findById(id).map(object -> {
            try {
                return ResponseEntity.ok().contentType(MediaType.APPLICATION_JSON).body(objectMapper.writeValueAsBytes(object));
            } catch (JsonProcessingException e) {
                throw new IllegalStateException(e);
            }
        }).orElseGet(() -> ResponseEntity.notFound().build());
    }

    @Override
    public List<T> getAll() {
        return repository.findAll();
    }

    @Override
    public void update(T object) {
        repository.save(object);
    }

    @Override
    public void delete(UUID id) {
        repository.deleteById(id);
    }
}
