/*
 * Generic create, read, update and delete contract keyed by UUID, whose single-item get returns
 * raw bytes in an HTTP response.
 */
package recon.server.service;

import java.util.List;
import java.util.UUID;

import org.springframework.http.ResponseEntity;

public interface CRUDService<ObjectType> {
    void create(ObjectType object);

    ResponseEntity<byte[]> get(UUID id);

    List<ObjectType> getAll();

    void update(ObjectType object);

    void delete(UUID id);
}
