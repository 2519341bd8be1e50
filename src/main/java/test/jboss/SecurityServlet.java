/*
 * Answers GET requests on /security by running a trivial privileged action under a new, empty
 * Subject and then writing a success message.
 */
package test.jboss;

import java.io.IOException;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/security")
public class SecurityServlet extends HttpServlet {
    private static final long serialVersionUID = -2578528221134310700L;

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // The action's result is discarded; the message below is only written if doAs returns
        // without throwing.
        Subject.doAs(new Subject(), new CustomPrivilegedAction());
        resp.getWriter().write("Security invoked successfully.");
    }

    /**
     * Does no work and always returns TRUE.
     */
    private static class CustomPrivilegedAction implements PrivilegedAction<Boolean> {
        @Override
        public Boolean run() {
            return Boolean.TRUE;
        }
    }
}
