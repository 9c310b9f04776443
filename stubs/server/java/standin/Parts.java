// Stand-in platform server: the list of its parts.
package standin;

import java.util.Arrays;
import java.util.List;

/** The parts of the stand-in server: one line each. */
final class Parts {
    private Parts() {
    }

    static List<Part> all() {
        return Arrays.asList(
                new standin.upm.UpmPart(),
                new standin.hicore.HiCorePart(),
                new standin.portal.PortalPart(),
                new standin.core.CorePart(),
                new standin.analytics.AnalyticsPart(),
                // before the patrol part: it answers the configuration region tree with each node's availability
                new standin.fpb.DevicePart(),
                new standin.patrol.PatrolPart(),
                new standin.isms.IsmsPart(),
                new standin.fpb.FpbPart(),
                new standin.fpb.MonitorPart(),
                new standin.fpb.StatisticPart(),
                new standin.els.ElsPart(),
                new standin.fpb.MaintenancePart(),
                new standin.fpb.DutyPart(),
                new standin.fpb.TaskNoticePart(),
                new standin.fpb.RulePart(),
                new standin.fpb.PreventPart()
        );
    }
}
