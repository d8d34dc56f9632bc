/*
 * Runs the command through sh -c, or through su -c when isRoot is set. It reads standard output to
 * the end and then waits for the process to exit. Any exception becomes a result with exit code -1
 * and the exception message as the output.
 */
package app.services;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs a shell command and returns its exit code and output.
 */
public class ShellUtils {

    public static ShellResult execute(String command, boolean isRoot) {
        StringBuilder output = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{isRoot ? "su" : "sh", "-c", command});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with a newline and no trailing one, so the output lines a
                    // and b become "a\nb".
                    if (output.length() > 0) {
                        output.append('\n');
                    }
                    output.append(line);
                }
            }
            // waitFor is called only after the output stream has closed, so the exit code is read
            // last.
            return new ShellResult(process.waitFor(), output.toString());
        } catch (Exception e) {
            return new ShellResult(-1, e.getMessage());
        }
    }

    public static class ShellResult {
        public final int exitCode;
        public final String output;

        public ShellResult(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }
}
