/*
 * Maps a string tag to a BaseFragment and builds it only on the first request. Each instance keeps
 * its own cache, so a host that keeps one factory gets the same fragment back, with its state,
 * each time it switches to that tag. A lookup checks the cache first, builds on a miss, and stores
 * only fragments made from a known tag.
 */
package com.xy.cfetiku.base;

import com.xy.cfetiku.fragment.CaseAnalysisF;
import com.xy.cfetiku.fragment.ComprehensiveKnowledgeF;
import com.xy.cfetiku.fragment.HomePageF;
import com.xy.cfetiku.fragment.MePageF;
import com.xy.cfetiku.fragment.PassWordLoginF;
import com.xy.cfetiku.fragment.SMSCodeLoginF;
import com.xy.cfetiku.fragment.TechnologyPracticeF;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the fragments named by tag. Each factory keeps one instance per tag, so repeated calls
 * with the same tag return the same fragment.
 */
public class FragmentFactory {

    /**
     * A field of the factory, not static, so two factories hold two separate sets of fragments.
     */
    private final Map<String, BaseFragment> fragments = new HashMap<>();

    /**
     * Returns null for an unknown tag.
     */
    public BaseFragment getFragment(String tag) {
        // A null tag gets past this lookup, but the switch below then throws NullPointerException.
        BaseFragment fragment = fragments.get(tag);
        if (fragment != null) {
            return fragment;
        }
        // Tags must match exactly, case included: "cseAnalysisF" gives CaseAnalysisF, while
        // "caseAnalysisF" falls to default.
        switch (tag) {
            case "HomePageF":
                fragment = new HomePageF();
                break;
            case "technologyPracticeF":
                fragment = new TechnologyPracticeF();
                break;
            case "comprehensiveKnowledgeF":
                fragment = new ComprehensiveKnowledgeF();
                break;
            case "cseAnalysisF":
                fragment = new CaseAnalysisF();
                break;
            case "MePageF":
                fragment = new MePageF();
                break;
            case "PassWordLoginF":
                fragment = new PassWordLoginF();
                break;
            case "SMSCodeLoginF":
                fragment = new SMSCodeLoginF();
                break;
            default:
                // Returns before the put, so nothing is cached for an unknown tag and every later
                // call with it runs the switch again.
                return null;
        }
        fragments.put(tag, fragment);
        return fragment;
    }
}
