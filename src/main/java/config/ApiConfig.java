package config;

/**
 * App-wide settings: the folder photos are saved to, the names used when sharing, and the
 * more-apps server.
 */
public class ApiConfig {
    public static String folderName = "KrishnaPhotoSuit";
    public static String appName = "Krishna Photo Suit";
    public static String creatorName = "Rendanix";
    /**
     * Base of the more-apps requests ("splash_1/", "exit_1/") and of the policy page; the
     * stand-in server in stubs/server listens here by default.
     */
    public static String baseUrl = "http://localhost:8080/";
}
