/*
 * Answers GET requests on /dns by checking that a JNDI directory context can be built from the DNS
 * context factory, writing a success message when it can and failing the request with a
 * ServletException when construction throws a NamingException.
 */
package test.jboss;

import java.io.IOException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/dns")
public class DnsContextServlet extends HttpServlet {
    private static final long serialVersionUID = -2578528221134310701L;

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        Hashtable<String, String> env = new Hashtable<String,String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.dns.DnsContextFactory");

        try {
            // The context is never kept or closed; only whether construction throws matters.
            new InitialDirContext(env);
            resp.getWriter().write("DnsContextFactory instantiated successfully.");
        } catch (NamingException e) {
            throw new ServletException("DnsContextFactory unable to be instantiated.", e);
        }
    }
}
