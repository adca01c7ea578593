// Stand-in for the Recovery crash library's callback (outside library, not served; shrunk name kept as the app
// writes it): told the stack trace, the cause's stack trace, the exception's type, message, class and line, and the throwable.
package com.zxy.recovery.a;

public interface b_2 {
    void a(String stackTrace);

    void b(String causeStackTrace);

    void a(String exceptionType, String exceptionMessage, String throwClassName, int throwLineNumber);

    void a(Throwable throwable);
}
