package pl.teldator.autopay.sdk.model.exceptions;

/**
 * An answer that is an error or cannot be read. fromServer tells the gateway's own error (with its
 * name and description) from a local reading failure.
 */
public class APResponseException extends Exception {

    private final String name;
    private final String description;
    private final boolean fromServer;

    public APResponseException(String name, String description, boolean fromServer) {
        super(name + " " + description);
        this.name = name;
        this.description = description;
        this.fromServer = fromServer;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFromServer() {
        return fromServer;
    }
}
