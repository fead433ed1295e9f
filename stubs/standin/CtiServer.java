// Stand-in for the CTI server that jalroRio.java.ComApplet talks to over TCP: it listens on
// 127.0.0.1, reads '~'-terminated messages and answers each from a reply file whose lines are
// "request-prefix<TAB>reply": all replies of the longest prefix the request starts with, in file
// order. The licence request 445 is always answered "445,0^0^0" (every feature refused).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CtiServer {
    /** Messages received and sent, without their '~', in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    private final List<String[]> replies = new ArrayList<>();
    private final ServerSocket server;
    private volatile Socket current;
    private volatile PrintWriter currentOut;

    public CtiServer(int port, String replyFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(replyFile), Charset.defaultCharset())) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            int tab = line.indexOf('\t');
            replies.add(new String[] {line.substring(0, tab), line.substring(tab + 1)});
        }
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "cti-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws Exception {
        CtiServer cti = new CtiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : "stubs/cti-replies.txt");
        System.out.println("CTI stand-in listening on 127.0.0.1:" + cti.getPort());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Closes the current connection, as a network drop would. */
    public void dropConnection() throws IOException {
        current.close();
    }

    public void close() throws IOException {
        server.close();
        if (current != null) current.close();
    }

    /** Sends one message on the current connection. */
    public void send(String msg) {
        send(currentOut, msg);
    }

    /** Returns the first message at index {@code from} or later that starts with prefix, or null after timeoutMs. */
    public String waitFor(String prefix, int from, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (int i = from; i < received.size(); i++) {
                    if (received.get(i).startsWith(prefix)) return received.get(i);
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                received.wait(left);
            }
        }
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket s = server.accept();
                current = s;
                currentOut = new PrintWriter(s.getOutputStream());
                PrintWriter out = currentOut;
                Thread reader = new Thread(() -> serve(s, out), "cti-conn");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException e) {
            System.out.println("CTI stand-in stopped: " + e);
        }
    }

    private void serve(Socket s, PrintWriter out) {
        System.out.println("CTI stand-in: connection from " + s.getRemoteSocketAddress());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()))) {
            StringBuilder msg = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                if (c != '~') {
                    msg.append((char) c);
                } else {
                    answer(msg.toString(), out);
                    msg.setLength(0);
                }
            }
        } catch (IOException e) {
            System.out.println("CTI stand-in: " + e);
        }
        System.out.println("CTI stand-in: connection closed");
    }

    private void answer(String msg, PrintWriter out) {
        System.out.println("<- " + msg);
        synchronized (received) {
            received.add(msg);
            received.notifyAll();
        }
        int comma = msg.indexOf(',');
        String code = (comma < 0 ? msg : msg.substring(0, comma)).trim();
        String request = code + "," + (comma < 0 ? "" : msg.substring(comma + 1));
        if (code.equals("445")) {
            send(out, "445,0^0^0");
            return;
        }
        String best = null;
        for (String[] r : replies) {
            if (request.startsWith(r[0]) && (best == null || r[0].length() > best.length())) best = r[0];
        }
        for (String[] r : replies) {
            if (r[0].equals(best)) send(out, r[1]);
        }
    }

    private void send(PrintWriter out, String msg) {
        synchronized (out) {
            out.print(msg + '~');
            out.flush();
        }
        sent.add(msg);
        System.out.println("-> " + msg);
    }
}
