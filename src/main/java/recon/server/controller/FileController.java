package recon.server.controller;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.UUID;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;

import recon.server.model.File;
import recon.server.service.FileService;

@RestController
@RequestMapping("/api/v1/files")
public class FileController extends CRUDController<File, FileService>{
    public FileController(FileService service) {
        super(service);
    }

    @PostMapping(value = "/{platformName}", produces = MediaType.APPLICATION_JSON_VALUE)
    public void save(@RequestParam MultipartFile file, @PathVariable String platformName) throws Exception {
        try{
            String uploadDirectory = "uploaded-files/" + platformName;
            // Both paths are made absolute and normalized so ".." segments are resolved before
            // they are compared.
            Path baseDirectory = Paths.get("uploaded-files").toAbsolutePath().normalize();
            Path resolvedDirectory = Paths.get(uploadDirectory).toAbsolutePath().normalize();
            // Rejects names that resolve outside the base, such as "../other", and names that
            // resolve to the base itself, such as ".".
            if(!resolvedDirectory.startsWith(baseDirectory) || resolvedDirectory.equals(baseDirectory)){
                throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Invalid platform name.");
            }
            String fileName = file.getOriginalFilename();
            File fileDetails = new File(fileName, platformName);
            // The disk file is named by the metadata id, not the original name, which is kept only
            // in the File record.
            String filePath = uploadDirectory + "/" + fileDetails.getId();
            Path uploadPath = Paths.get(uploadDirectory);
            if(!Files.exists(uploadPath)){
                Files.createDirectories(uploadPath);
            }
            // The bytes are written before create, so metadata is saved only for a file that
            // reached disk.
            file.transferTo(Paths.get(filePath));
            create(fileDetails);
        } catch (IOException e){
            e.printStackTrace();
            throw new RuntimeException("Failed to upload the files.");
        }
    }

    @Override
    @DeleteMapping("/delete/{id}")
    public void delete(@PathVariable UUID id) {
        File file = service.getFileById(id);
        String platformName = file.getPlatform();
        String filePath = "uploaded-files/" + platformName + "/" + id;
        Path path = Paths.get(filePath);

        try{
            // The disk file is deleted first; if that fails, even because the file is already
            // gone, the exception skips service.delete and the record stays.
            Files.delete(path);
        } catch (IOException e){
            e.printStackTrace();
            throw new RuntimeException("Failed to delete the file.");
        }

        service.delete(id);
    }

    @Override
    @RequestMapping(value = "/{id}", produces = MediaType.APPLICATION_OCTET_STREAM_VALUE)
    public ResponseEntity<byte[]> get(@PathVariable UUID id) throws IOException {
        HttpHeaders headers = new HttpHeaders();

        File file = service.getFileById(id);
        String platformName = file.getPlatform();
        String filePath = "uploaded-files/" + platformName + "/" + file.getId();
        Path path = Paths.get(filePath);
        byte[] bytes = Files.readAllBytes(path);
        String fileName = Objects.requireNonNull(file.getName());
        // Guesses the type from the name's extension: report.pdf gives application/pdf, and
        // unknown extensions fall back to application/octet-stream.
        headers.setContentType(MediaTypeFactory.getMediaType(fileName).orElse(MediaType.APPLICATION_OCTET_STREAM));

        headers.setContentDispositionFormData(fileName, fileName);
        headers.setCacheControl("must-revalidate, post-check=0, pre-check=0");
        return new ResponseEntity<>(bytes, headers, HttpStatus.OK);
    }
}
