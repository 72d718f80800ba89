#!/usr/bin/env python3
"""Lists the layouts of src/main/res/layout whose views have no order (issue 27): a LinearLayout with no
orientation, a view that fills a LinearLayout's length ahead of others (they get 0 px), three or more views with
no place in a frame, relative or constraint layout, and a Button with no word. Prints one line a fault; the exit
status is the number of faulty layouts (0: none)."""
import pathlib
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
FRAMES = ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout', 'CardView', 'MaterialCardView')
PLACE = ('layout_gravity', 'layout_below', 'layout_above', 'layout_toEndOf', 'layout_toStartOf', 'layout_toLeftOf',
         'layout_toRightOf', 'layout_align', 'layout_center', 'layout_constraint', 'layout_anchor', 'layout_behavior')


def short(tag):
    return tag.rsplit('.', 1)[-1]


def placed(view):
    return any(k.split('}')[-1].startswith(PLACE) for k in view.attrib)


def check(path):
    faults = []
    for group in ET.parse(path).iter():
        kids = [k for k in group if k.tag not in ('requestFocus', 'tag')]
        name, where = short(group.tag), group.get(A + 'id', group.tag)
        if name in ('LinearLayout', 'RadioGroup', 'TableRow') and len(kids) > 1:
            orientation = group.get(A + 'orientation', 'vertical' if name == 'RadioGroup' else None)
            if orientation is None and name == 'LinearLayout':
                faults.append(f'{where}: LinearLayout with no orientation')
                orientation = 'horizontal'
            size = A + ('layout_height' if orientation == 'vertical' else 'layout_width')
            for k in kids[:-1]:
                if k.get(size) in ('match_parent', 'fill_parent') and not k.get(A + 'layout_weight'):
                    faults.append(f'{where}: {k.get(A + "id", short(k.tag))} fills the {orientation} length ahead of others')
        if name in FRAMES and sum(not placed(k) for k in kids) >= 3:
            faults.append(f'{where}: {sum(not placed(k) for k in kids)} views with no place')
        if name in ('Button', 'MaterialButton') and not (group.get(A + 'text') or group.get(A + 'background')
                                                         or group.get(APP + 'icon')):
            faults.append(f'{where}: Button with no word')
    return faults


if __name__ == '__main__':
    root = pathlib.Path(sys.argv[1] if len(sys.argv) > 1 else 'src/main/res/layout')
    bad = 0
    for f in sorted(root.glob('*.xml')):
        faults = check(f)
        bad += bool(faults)
        for fault in faults:
            print(f'{f.name}: {fault}')
    sys.exit(min(bad, 255))
