/*
 * Runs a command by starting a shell program and feeding the command to it on standard input, then
 * collects the exit value, standard output and standard error as a CommandResult. Shell is a ready
 * runner for "sh"; other runners can be made for other shell programs.
 */
package com.zenlano.android.core.android;

import com.zenlano.interfaces.CommandResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs shell commands: Shell runs them through "sh".
 */
public class ShellCommand
{
    public final CommandRunner Shell = new CommandRunner("sh");

    /**
     * Runs commands through one shell program and waits for them.
     */
    public static class CommandRunner
    {
        private final String _shell;

        public CommandRunner(String shell)
        {
            _shell = shell;
        }

        /**
         * Runs the command and returns its exit value and output; a command that cannot be
         * started gives a null exit value and the reason as its error output.
         */
        public CommandResult runWaitFor(String command)
        {
            Process process = null;
            try
            {
                process = Runtime.getRuntime().exec(_shell);
                final InputStream errorStream = process.getErrorStream();
                // Standard error is drained on its own thread while this thread reads standard
                // output, so a process filling either pipe cannot stall waiting for a reader.
                final FutureTask<String> stderrTask = new FutureTask<>(() -> read(errorStream));
                new Thread(stderrTask).start();
                try (OutputStream in = process.getOutputStream())
                {
                    // The trailing "exit" ends the shell after the command, and closing the stream
                    // sends end of input; for "ls" the shell receives "ls\nexit\n".
                    in.write((command + "\nexit\n").getBytes());
                }
                final String stdout = read(process.getInputStream());
                final String stderr = stderrTask.get();
                // Both outputs are read to their end before waitFor, so the exit value is taken
                // after the process has closed its streams.
                return new CommandResult(process.waitFor(), stdout, stderr);
            }
            catch (IOException e)
            {
                return new CommandResult(null, null, String.valueOf(e.getMessage()));
            }
            catch (ExecutionException e)
            {
                return new CommandResult(null, null, String.valueOf(e.getCause().getMessage()));
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return new CommandResult(null, null, "interrupted");
            }
            finally
            {
                // The process is destroyed on every path, including failures after it started.
                if (process != null)
                    process.destroy();
            }
        }

        private static String read(InputStream stream) throws IOException
        {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            int n;
            while ((n = stream.read(buffer)) > 0)
                out.write(buffer, 0, n);
            // Output is trimmed, so a command's trailing newline does not appear in the result.
            return out.toString().trim();
        }
    }
}
