/*
 * Starts the Spring Boot application. Component scanning from this package finds the controllers,
 * services and security configuration below it.
 */
package recon.server;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ServerApplication.class, args);
    }
}
