/*
 * Generic base for controllers over one entity type, forwarding each call to a CRUDService.
 * Subclasses supply the class-level path.
 */
package recon.server.controller;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

import recon.server.service.CRUDService;

/**
 * Shared get, list and delete endpoints over a CRUD service; create has no mapping of its own.
 */
public class CRUDController<T, S extends CRUDService<T>> {

    protected final S service;

    public CRUDController(S service) {
        this.service = service;
    }

    /**
     * Has no mapping annotation, so create is reachable over HTTP only through a subclass mapping.
     */
    public void create(T object) {
        service.create(object);
    }

    @GetMapping("/{id}")
    public ResponseEntity<byte[]> get(@PathVariable UUID id) throws IOException {
        return service.get(id);
    }

    @GetMapping
    public List<T> getAll() {
        return service.getAll();
    }

    @DeleteMapping("/{id}")
    public void delete(@PathVariable UUID id) {
        service.delete(id);
    }
}
