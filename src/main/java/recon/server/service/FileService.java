/*
 * Specialises the generic CRUD base for file records, adding a save alias and a lookup by id.
 */
package recon.server.service;

import java.util.UUID;

import org.springframework.stereotype.Service;

import recon.server.model.File;
import recon.server.repository.FileRepository;

@Service
public class FileService extends CRUDServiceClass<File, FileRepository> {


    public FileService(FileRepository fileRepository) {
        super(fileRepository);
    }

    public void saveImagePath(File file) {
        super.create(file);
    }

    /**
     * Optional.get throws NoSuchElementException when no file has this id.
     */
    public File getFileById(UUID id){
        return super.repository.findById(id).get();
    }
}
