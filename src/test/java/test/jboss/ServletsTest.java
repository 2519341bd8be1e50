/*
 * Tests two servlets by calling doGet with a null request and a mocked response whose writer fills
 * a shared buffer, then comparing its exact text. One test swaps the thread's context class loader
 * to force the DNS failure path.
 */
package test.jboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class ServletsTest {
    /**
     * JUnit 4 builds a new instance per test method, so each test starts with an empty buffer.
     */
    private final StringWriter body = new StringWriter();

    private HttpServletResponse response() throws Exception {
        HttpServletResponse resp = mock(HttpServletResponse.class);
        when(resp.getWriter()).thenReturn(new PrintWriter(body, true));
        return resp;
    }

    @Test
    public void dnsContextIsCreated() throws Exception {
        new DnsContextServlet().doGet(null, response());
        assertEquals("DnsContextFactory instantiated successfully.", body.toString());
    }

    @Test
    public void dnsFailsWhenProviderCannotBeLoaded() throws Exception {
        HttpServletResponse resp = response();
        Thread thread = Thread.currentThread();
        ClassLoader old = thread.getContextClassLoader();
        // An empty loader with a null parent sees only bootstrap classes, so lookups through the
        // context loader cannot reach the classpath.
        thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
        try {
            ServletException e = assertThrows(ServletException.class, () -> new DnsContextServlet().doGet(null, resp));
            assertEquals("DnsContextFactory unable to be instantiated.", e.getMessage());
        } finally {
            // Restored in finally so later tests on this thread keep the normal loader.
            thread.setContextClassLoader(old);
        }
        // The failing call must write nothing before throwing.
        assertEquals("", body.toString());
    }

    @Test
    public void securityActionRunsUnderSubject() throws Exception {
        new SecurityServlet().doGet(null, response());
        assertEquals("Security invoked successfully.", body.toString());
    }
}
