// Stand-in for the app's own server (which can't be had): starts it from the command line.
package air.ltm.server;

/**
 * {@code java -cp server.jar:gson.jar air.ltm.server.Main [port] [data.json]}: serves on
 * 127.0.0.1:port (8765 when not given) from the data file (the bundled sample data when not given;
 * a file that does not exist yet is written with it). Stops on Ctrl-C.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String data = args.length > 1 ? args[1] : null;
        StubServer server = StubServer.start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("[server] serving " + server.baseUrl() + " from " + (data == null ? "the sample data" : data));
        Thread.currentThread().join();
    }
}
