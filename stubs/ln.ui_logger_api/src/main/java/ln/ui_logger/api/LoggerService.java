// Stand-in for the maker's module ln.ui_logger_api: the logger service type that ln.ui_focus declares it uses.
package ln.ui_logger.api;

public interface LoggerService {
}
