// Stand-in for the background-work library's worker parameters. That library is only served as an
// Android archive (AAR), which Maven puts on no class path; nothing here reads the parameters.
package androidx.work;

public class WorkerParameters {
}
